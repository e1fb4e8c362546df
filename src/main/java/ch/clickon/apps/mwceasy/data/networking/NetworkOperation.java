package ch.clickon.apps.mwceasy.data.networking;

/**
 * NetworkOperationsManager runs at most one operation per isEqual match among operations of the
 * same class. Later callers only add listeners.
 */
public interface NetworkOperation {
	
	/**
	 * execute network operation
	 */
	public void execute();
	
	/**
	 * cancel pending network operation
	 */
	public void cancelOperation();
	
	/**
	 * add a network operation listener
	 * @param listener
	 */
	public void addListener(AbstractNetworkOperation.NetworkOperationListener listener);
	
	/**
	 * remove a network operation listener
	 * @param listener
	 */
	public void removeListener(AbstractNetworkOperation.NetworkOperationListener listener);
		
	public String getTargetUrl();
	
	public Object getPostData();
		
	public int getError();

	/**
	 * is this networkOperation the same object as the actual one? they have to be from the same type
	 * @param operation
	 * @return true if they are the same
	 */
	public boolean isEqual(NetworkOperation operation);
}
