/*
 * Transaction bracket for resource receivers: begin, then commit or rollback.
 */
package koal.urm.client.resource.recv;

public interface IResRecv {
  
  public void beginTrans() throws Exception;

  public void commit() throws Exception;

  public void rollback() throws Exception;

}
