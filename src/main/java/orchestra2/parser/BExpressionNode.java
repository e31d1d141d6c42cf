/*
 * Base for comparison nodes that yield a boolean from two numeric sides; subclasses supply
 * evaluate, while optimize and dependency propagation apply to both sides.
 */
package orchestra2.parser;

abstract class BExpressionNode
    {
    ExpressionNode left; ExpressionNode right;
    boolean isoptimized=false;

    BExpressionNode(ExpressionNode l, ExpressionNode r)
	{
	left=l;
	right=r;
	}

    abstract boolean evaluate();

    public void setDependentMemoryNode(MemoryNode mem)
	{
	left.setDependentMemoryNode(mem);
 	right.setDependentMemoryNode(mem);
	}

    boolean constant()
    	{
	return (left.constant()&&right.constant());
	}

    BExpressionNode optimize()
	{
	// The flag makes repeated optimize calls on a shared node do nothing after the first, and the
	// node itself is always returned.
	if(isoptimized) return this;
	isoptimized=true;
	left=left.optimize();
	right=right.optimize();
	return this;
	}
    }
