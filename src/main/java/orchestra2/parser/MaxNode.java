/*
 * Returns the larger of two evaluated expressions. Both sides are always evaluated, and the node
 * itself is never folded into a constant.
 */
package orchestra2.parser;

final class MaxNode extends ExpressionNode
    {
    ExpressionNode left;
    ExpressionNode right;

    MaxNode(ExpressionNode left, ExpressionNode right)
	{
	this.left=left;
	this.right=right;
	}

    public double evaluate()
        {
	double l=left.evaluate();
	double r=right.evaluate();
	// On a tie, or when l is NaN, the comparison is false and r is returned. So max(NaN,1) gives
	// 1, and max(1,NaN) gives NaN.
	if(l>r)
	    return l;
	else
            return r;
        }

    /**
     * Always false, so even max(2,3) stays a MaxNode after optimize.
     */
    public boolean constant()
    	{
	return false;
        }

    public void setDependentMemoryNode(MemoryNode mem)
	{
	left.setDependentMemoryNode(mem);
	right.setDependentMemoryNode(mem);
	}

    public ExpressionNode optimize()
	{
	left=left.optimize();
	right=right.optimize();
	return this;
	}

    public String toString()
        {
	return "max("+left.toString()+","+right.toString()+")";
        }
    }
