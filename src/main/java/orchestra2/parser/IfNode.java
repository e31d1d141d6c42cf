/*
 * Chooses between two numeric branches by a boolean condition, and evaluate computes only the
 * branch taken.
 */
package orchestra2.parser;

import java.util.HashSet;

final class IfNode extends ExpressionNode
    {
    /**
     * Holds the memory nodes already passed down through this node, so each one descends into the
     * children only once, even when this node is reached along several paths.
     */
    HashSet visited=new HashSet();
    BExpressionNode condition;
    ExpressionNode left;
    ExpressionNode right;

    IfNode(BExpressionNode condition,ExpressionNode left, ExpressionNode right)
	{
	this.condition=condition;
	this.left=left;
	this.right=right;
	}

    public double evaluate()
        {
	if(condition.evaluate())
	    return left.evaluate();
	else
            return right.evaluate();
        }

    public void setDependentMemoryNode(MemoryNode m)
	{
	if(visited.contains(m)) return;
	visited.add(m);
	condition.setDependentMemoryNode(m);
	left.setDependentMemoryNode(m);
	right.setDependentMemoryNode(m);
	}

    /**
     * Always false, so optimize keeps the node even when its condition and both branches are
     * constant, and only optimizes those parts.
     */
    public boolean constant()
    	{
	return false;
        }

    public ExpressionNode optimize()
	{
	condition=condition.optimize();
	left=left.optimize();
	right=right.optimize();
	return this;
	}

    public String toString()
        {
	return "if("+condition+","+left.toString()+","+right.toString()+")";
        }
    }
