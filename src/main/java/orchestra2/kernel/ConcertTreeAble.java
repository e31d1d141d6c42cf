package orchestra2.kernel;

/**
 * A node of a tree of model parts, such as an adsorption model and its surface species.
 */
public interface ConcertTreeAble{
	public ConcertTaskEditor edit();
	public int getChildCount();
	public ConcertTreeAble getChild(int i);
	public boolean isLeaf();
	public int getIndexOfChild(Object o);
	/**
	 * Children are found by index or object but removed by name.
	 */
	public void removeChild(String name);
}
