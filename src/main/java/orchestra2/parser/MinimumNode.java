/*
 * Returns the smaller of two evaluated expressions, and is never folded into a constant by
 * optimize.
 */
package orchestra2.parser;

import java.util.HashSet;

final class MinimumNode extends ExpressionNode
    {
    /**
     * Records which memory nodes have already been sent down, so a repeated propagation to this
     * node stops at once.
     */
    HashSet visited=new HashSet();

    ExpressionNode left;
    ExpressionNode right;

    MinimumNode(ExpressionNode left, ExpressionNode right)
	{
	this.left=left;
	this.right=right;
	}

    public double evaluate()
        {
	double l=left.evaluate();
	double r=right.evaluate();
	// On a tie, or when l is NaN, r is returned. So min(NaN,1) gives 1.
	if(l<r)
	    return l;
	else
            return r;
        }

    public boolean constant()
    	{
	return false;
        }

    public void setDependentMemoryNode(MemoryNode mem)
	{
	if(visited.contains(mem)) return;
	visited.add(mem);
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
	return "min("+left.toString()+","+right.toString()+")";
        }
    }
