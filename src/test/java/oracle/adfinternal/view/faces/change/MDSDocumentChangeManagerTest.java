/*
 * Tests MDSDocumentChangeManager against an MDS session over src/test/webapp. One test checks that
 * a change reaches both the view's document and the session list. The other checks that
 * getDocument gives null for a view with no file and for a view id without a leading slash. Every
 * faces context built by the helper has the view id set and the session registered on the thread's
 * ADFContext.
 */
package oracle.adfinternal.view.faces.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.faces.component.UIOutput;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

import oracle.adf.share.ADFContext;
import oracle.mds.core.MDSSession;

import org.apache.myfaces.test.mock.MockExternalContext22;
import org.apache.myfaces.test.mock.MockFacesContext22;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockServletContext;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MDSDocumentChangeManagerTest {

  /**
   * JUnit 4 creates a new test instance for each test method, so each test starts with a fresh
   * session and no cached documents.
   */
  private final MDSSession _session = new MDSSession(new File("src/test/webapp"));
  private final MDSDocumentChangeManager _manager = new MDSDocumentChangeManager();

  private FacesContext _facesContext(String viewId) {
    FacesContext fContext = new MockFacesContext22(new MockExternalContext22(
      new MockServletContext(), new MockHttpServletRequest(), new MockHttpServletResponse()));
    UIViewRoot root = new UIViewRoot();
    root.setViewId(viewId);
    fContext.setViewRoot(root);
    // ADFContext is per thread, so each call replaces whatever session an earlier test left there.
    ADFContext.getCurrent().setMDSSession(_session);
    return fContext;
  }

  @Test
  public void changeLandsInDocumentAndSession() throws Exception {
    FacesContext fContext = _facesContext("/home.jspx");
    UIOutput component = new UIOutput();
    component.setId("save");
    _manager.addAttributeChange(fContext, component, "text", "Store");

    NodeList elements = _session.getMutableMO(_session.getMOReference("/home.jspx"))
      .getDocument().getElementsByTagName("*");
    for (int i = 0; i < elements.getLength(); i++) {
      Element element = (Element)elements.item(i);
      // Elements with id "save" must now have text "Store". All others must have no text
      // attribute, which DOM getAttribute reports as an empty string.
      assertEquals(element.getAttribute("id").equals("save") ? "Store" : "",
                   element.getAttribute("text"));
    }
    // Exactly one entry must be stored, under the base class key. List.equals compares elements,
    // so List.of and Arrays.asList compare equal here.
    assertEquals(List.of(Arrays.asList("save", "text", "Store")),
                 fContext.getExternalContext().getSessionMap()
                   .get(SessionChangeManager.class.getName() + "/home.jspx"));
  }

  @Test
  public void missingOrInvalidViewGivesNoDocument() {
    // The first view has no file and the second is not an absolute reference. In both cases
    // getDocument is expected to return null rather than throw. The method is protected, and this
    // test can call it because it shares the package.
    assertNull(_manager.getDocument(_facesContext("/missing.jspx")));
    assertNull(_manager.getDocument(_facesContext("home.jspx")));
  }
}
