// Stand-in for the outside reference to a metadata store document: its path.
package oracle.mds.core;

public class MOReference
{
  MOReference(String path)
  {
    _path = path;
  }

  final String _path;
}
