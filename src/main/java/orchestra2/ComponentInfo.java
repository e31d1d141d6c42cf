package orchestra2;

/**
 * The unknown of a component in the calculation, and whether its activity is held fixed.
 */
class ComponentInfo{
	Entity entity;
	double unknownValue;
	boolean activityFixed;

	/**
	 * The unknown starts at 0.0 and the activity free, as Java defaults give.
	 */
	ComponentInfo(Entity entity){
		this.entity=entity;
	}
}
