/*
 * Encodes resource URLs through the encodeResourceURL method of the external context of a faces
 * context. The faces context is kept, and its external context is looked up again on every call.
 */
package oracle.adfinternal.view.faces.share.url;

import javax.faces.context.FacesContext;

/**
 * Encodes URLs through the external context of a faces context.
 */
public class FacesURLEncoder
{
  public FacesURLEncoder(FacesContext fContext)
  {
    _facesContext = fContext;
  }

  /**
   * Encodes a URL of a resource, such as an image or a style sheet.
   */
  public String encodeURL(String url)
  {
    return _facesContext.getExternalContext().encodeResourceURL(url);
  }

  private final FacesContext _facesContext;
}
