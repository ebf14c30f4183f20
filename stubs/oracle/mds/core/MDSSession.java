// Stand-in for the outside metadata store session: its documents are the XML files under a folder.
package oracle.mds.core;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class MDSSession
{
  public MDSSession(File root)
  {
    _root = root;
  }

  public MOReference getMOReference(String path) throws ReferenceException
  {
    if (path == null || !path.startsWith("/"))
      throw new ReferenceException("Not an absolute reference: " + path);
    return new MOReference(path);
  }

  /** Parses the document once; its mutable object then stays for the session. */
  public MetadataObject getMutableMO(MOReference ref) throws MetadataNotFoundException
  {
    MetadataObject mo = _mutable.get(ref._path);
    if (mo == null)
    {
      File file = new File(_root, ref._path);
      if (!file.isFile())
        throw new MetadataNotFoundException("No document at " + ref._path);
      try
      {
        mo = new MetadataObject(
          DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file));
      }
      catch (Exception e)
      {
        throw new IllegalStateException("Cannot parse " + file, e);
      }
      _mutable.put(ref._path, mo);
    }
    return mo;
  }

  private final File _root;
  private final Map<String, MetadataObject> _mutable = new HashMap<String, MetadataObject>();
}
