package orchestra2;

/**
 * A phase of entities, such as "diss" or "gas"; it starts unselected.
 */
class Phase{
	String name;
	String type;
	/**
	 * Set when one of its entities is selected through ReactionDatabase.selectPrimaryEntity.
	 */
	boolean selected = false;

	Phase(String name, String type){
		this.name=name;
		this.type=type;
	}
}
