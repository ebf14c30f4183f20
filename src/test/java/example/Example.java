/*
 * Command-line demo run against a mock servlet container. The arguments are the web app folder, a
 * view id with a leading slash, a component id, an attribute name and a value. It initializes a
 * ServletRenderingContext and prints its context URI, its context path, the "example"
 * configuration and an encoded URL. It then records the attribute change through
 * MDSDocumentChangeManager, using an MDS session over the same folder, and prints the view's
 * document as XML.
 */
package example;

import java.io.File;
import java.io.StringWriter;

import javax.faces.component.UIOutput;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adf.share.ADFContext;
import oracle.adfinternal.view.faces.change.MDSDocumentChangeManager;
import oracle.adfinternal.view.faces.share.nls.LocaleContext;
import oracle.adfinternal.view.faces.ui.RenderingContext;
import oracle.adfinternal.view.faces.ui.ServletRenderingContext;
import oracle.mds.core.MDSSession;

import org.apache.myfaces.test.mock.MockExternalContext22;
import org.apache.myfaces.test.mock.MockFacesContext22;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockServletContext;

/**
 * Renders in a mock servlet container, then records an attribute change.
 */
public class Example
{
  public static void main(String[] args) throws Exception
  {
    File webapp = new File(args[0]);
    MockServletContext servletContext = new MockServletContext();
    servletContext.setDocumentRoot(webapp);
    // ServletRenderingContextTest expects this attribute's absolute path as the context path
    // property, and null in its place at run time when the attribute is missing.
    servletContext.setAttribute("javax.servlet.context.tempdir", new File(webapp, "WEB-INF/tmp"));
    MockHttpServletRequest request = new MockHttpServletRequest();
    request.setContextPath("/shop");
    FacesContext fContext = new MockFacesContext22(new MockExternalContext22(
      servletContext, request, new MockHttpServletResponse()));
    UIViewRoot root = new UIViewRoot();
    root.setViewId(args[1]);
    fContext.setViewRoot(root);

    ServletRenderingContext context = new ServletRenderingContext()
    {
      // Builds the locale from the mock request's locale each time it is asked.
      @Override
      public LocaleContext getLocaleContext()
      {
        return new LocaleContext(getServletRequest().getLocale());
      }
    };
    // init must run before the reads below, which print what it sets up.
    context.init(fContext);
    // The namespace under which the tests expect both context properties.
    String ns = "http://xmlns.oracle.com/uix/ui";
    Object uri = context.getProperty(ns, RenderingContext.CONTEXT_URI_PROPERTY);
    System.out.println("context URI:  " + uri);
    System.out.println("context path: " + context.getProperty(ns, RenderingContext.CONTEXT_PATH_PROPERTY));
    System.out.println("example:      " + context.getConfiguration("example"));
    // With context path "/shop" and view "/home.jspx", this encodes "/shop/home.jspx". A null URI
    // would give "null/home.jspx".
    System.out.println("encoded URL:  " + context.getURLEncoder().encodeURL(uri + args[1]));

    MDSSession session = new MDSSession(webapp);
    // Registers the session on this thread's ADFContext before the change is recorded, as
    // MDSDocumentChangeManagerTest does.
    ADFContext.getCurrent().setMDSSession(session);
    UIOutput component = new UIOutput();
    component.setId(args[2]);
    new MDSDocumentChangeManager().addAttributeChange(fContext, component, args[3], args[4]);
    StringWriter out = new StringWriter();
    // Reads the view's mutable document back from the same session and serializes it with the
    // default identity transformer.
    TransformerFactory.newInstance().newTransformer().transform(
      new DOMSource(session.getMutableMO(session.getMOReference(args[1])).getDocument()),
      new StreamResult(out));
    System.out.println(out);
  }
}
