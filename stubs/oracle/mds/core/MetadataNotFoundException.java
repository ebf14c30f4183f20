// Stand-in for the outside metadata store exception: a reference with no document.
package oracle.mds.core;

public class MetadataNotFoundException extends Exception
{
  public MetadataNotFoundException(String message)
  {
    super(message);
  }
}
