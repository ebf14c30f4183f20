// Stand-in for the outside metadata store object: a parsed document.
package oracle.mds.core;

import org.w3c.dom.Document;

public class MetadataObject
{
  MetadataObject(Document document)
  {
    _document = document;
  }

  public Document getDocument()
  {
    return _document;
  }

  private final Document _document;
}
