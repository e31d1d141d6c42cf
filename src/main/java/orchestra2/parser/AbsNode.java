/*
 * Computes the absolute value of its child. Constancy and dependency tracking come from the child,
 * so optimize folds abs(-3) into a shared NumberNode holding 3.0.
 */
package orchestra2.parser;

final class AbsNode extends ExpressionNode
    {
    ExpressionNode child = null;

    AbsNode(ExpressionNode child)
	{
	this.child = child;
        }

    public void setDependentMemoryNode(MemoryNode mem)
	{
	child.setDependentMemoryNode(mem);
	}

    public double evaluate()
        {
	return Math.abs(child.evaluate());
        }

    public boolean constant()
	{
	return child.constant();
	}

    public ExpressionNode optimize()
	{
	child = child.optimize();
	// The child is optimized first, so a subtree that is constant only after folding still folds
	// here.
	if(constant())
	    return NumberNode.createNumberNode(evaluate());
	else
	    return this;
	}

    public String toString()
	{
	return "abs("+child.toString()+")";
	}

    }
