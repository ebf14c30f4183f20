/*
 * Supplies the session change manager with the editable MDS document for the current view, so
 * changes can be written into it. getDocument resolves the view id to a metadata reference through
 * the current MDS session, asks for the mutable metadata object, and returns its DOM. Lookup
 * failures are logged and yield null. supportsDocumentPersistence always reports true.
 */
package oracle.adfinternal.view.faces.change;

import javax.faces.context.FacesContext;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.ReferenceException;

import org.w3c.dom.Document;

/**
 * A <code>SessionChangeManager</code> that persists changes into the mutable
 * MDS document of the current view.
 */
public class MDSDocumentChangeManager extends SessionChangeManager {

  @Override
  protected boolean supportsDocumentPersistence(FacesContext fContext) {
    return true;
  }

  @Override
  protected Document getDocument(FacesContext fContext) {
    MDSSession mdsSession = 
      (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
    // The view id is the key used to find this view's metadata object in MDS.
    String viewId = fContext.getViewRoot().getViewId();
    try {
      MOReference moRef = mdsSession.getMOReference(viewId);
      MetadataObject mo = mdsSession.getMutableMO(moRef);
      return mo.getDocument();
    } catch (ReferenceException re) {
      _LOG.warning("Trouble getting the mutable document from MDS", re);
      // Both failure kinds are logged and not rethrown, so callers receive null rather than an
      // exception.
      return null;
    } catch (MetadataNotFoundException mnfe) {
      _LOG.warning("Trouble getting the mutable document from MDS", mnfe);
      return null;
    }
  }

  private static final ADFLogger _LOG = 
    ADFLogger.createADFLogger(MDSDocumentChangeManager.class);

}
