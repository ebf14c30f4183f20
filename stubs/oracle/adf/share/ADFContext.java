// Stand-in for the outside application context: one per thread, holding the metadata store session.
package oracle.adf.share;

public class ADFContext
{
  public static ADFContext getCurrent()
  {
    return _CURRENT.get();
  }

  public Object getMDSSessionAsObject()
  {
    return _mdsSession;
  }

  public void setMDSSession(Object mdsSession)
  {
    _mdsSession = mdsSession;
  }

  private Object _mdsSession;

  private static final ThreadLocal<ADFContext> _CURRENT =
    ThreadLocal.withInitial(ADFContext::new);
}
