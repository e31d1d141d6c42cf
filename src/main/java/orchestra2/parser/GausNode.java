/*
 * Draws a normally distributed value with mean left and spread right on every evaluation.
 */
package orchestra2.parser;

import java.util.Random;

final class GausNode extends ExpressionNode
    {
    ExpressionNode left;
    ExpressionNode right;

    /**
     * One generator is shared by every GausNode, so all of them draw from a single random
     * sequence.
     */
    static Random random=new Random();

    GausNode(ExpressionNode left, ExpressionNode right)
	{
	this.left=left;
	this.right=right;
	}

    public double evaluate()
        {
	// nextGaussian gives a standard normal z, so gaus(10,2) yields 10+2*z. Because constant()
	// returns false, optimize never folds it into a number.
	return (left.evaluate()+right.evaluate()*random.nextGaussian());
	}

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
	return "gaus("+left.toString()+","+right.toString()+")";
        }
    }
