// Stand-in for the outside metadata store exception: a reference that is not valid.
package oracle.mds.core;

public class ReferenceException extends Exception
{
  public ReferenceException(String message)
  {
    super(message);
  }
}
