/*
 * Keeps per-view attribute changes of components in the session and, when a subclass enables it,
 * also writes them into an XML document. addAttributeChange first appends an [id, name, value]
 * entry to a list stored in the session map, creating the list on first use. Then, only if
 * supportsDocumentPersistence returns true and getDocument returns a document, it sets the
 * attribute on every element whose id attribute equals the component id. Both hooks return false
 * and null here, so by default only the session list grows.
 */
package oracle.adfinternal.view.faces.change;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A change manager that keeps component changes in the session, and writes
 * them into the view's document where a subclass supports that.
 */
public class SessionChangeManager {

  /**
   * Records a change of an attribute of the component for the current view.
   */
  @SuppressWarnings("unchecked")
  public void addAttributeChange(FacesContext fContext, UIComponent component,
                                 String attributeName, Object attributeValue) {
    String id = component.getId();
    Map<String, Object> session = fContext.getExternalContext().getSessionMap();
    // The class name is joined to the view id with no separator, so "/home.jspx" gives
    // "oracle.adfinternal.view.faces.change.SessionChangeManager/home.jspx". The class is fixed,
    // so subclasses share this key.
    String key = SessionChangeManager.class.getName() + fContext.getViewRoot().getViewId();
    List<List<Object>> changes = (List<List<Object>>)session.get(key);
    if (changes == null) {
      changes = new ArrayList<List<Object>>();
      session.put(key, changes);
    }
    // Entries are only appended, never replaced, so changing the same attribute twice keeps both
    // entries in call order.
    changes.add(Arrays.asList(id, attributeName, attributeValue));

    if (supportsDocumentPersistence(fContext)) {
      Document document = getDocument(fContext);
      if (document != null) {
        // The "*" tag name matches every element in document order, so each element carrying the
        // id is changed, not just the first.
        NodeList elements = document.getElementsByTagName("*");
        for (int i = 0; i < elements.getLength(); i++) {
          Element element = (Element)elements.item(i);
          // The component needs an id on this path, because a null id throws here.
          if (id.equals(element.getAttribute("id")))
            element.setAttribute(attributeName, String.valueOf(attributeValue));
        }
      }
    }
  }

  /**
   * Whether changes are also written into the document of getDocument.
   */
  protected boolean supportsDocumentPersistence(FacesContext fContext) {
    return false;
  }

  /**
   * Returns the document of the current view that changes are written into.
   */
  protected Document getDocument(FacesContext fContext) {
    return null;
  }
}
