/*
 * Shared base for functions of one argument. Subclasses define evaluate, and this class forwards
 * dependencies and constancy to the child.
 */
package orchestra2.parser;

abstract class Function1Node extends ExpressionNode
    {
    ExpressionNode child;

    Function1Node(ExpressionNode child)
	{
	this.child=child;
	}

    public abstract double evaluate();

    public void setDependentMemoryNode(MemoryNode mem)
	{
	child.setDependentMemoryNode(mem);
	}

    public boolean constant()
	{
	return child.constant();
	}

    public ExpressionNode optimize()
        {
	child=child.optimize();
	// The node folds into a cached NumberNode when its child is constant, so sin(0) becomes the
	// constant 0.0.
	if(constant())
	    return NumberNode.createNumberNode(evaluate());
	else
	    return this;
        }
    }
