package orchestra2.parser;

final class Not extends BExpressionNode
    {
    BExpressionNode child;

    Not(BExpressionNode child)
	{
	// Has no operands of its own; the negated condition is held in child.
	super(null,null);
	this.child=child;
	}

    boolean evaluate()
        {
	return !child.evaluate();
	}

    // left and right are unused here, so work on the negated child instead
    public void setDependentMemoryNode(MemoryNode mem)
	{
	child.setDependentMemoryNode(mem);
	}

    boolean constant()
	{
	return child.constant();
	}

    /**
     * Overrides the base, whose optimize would dereference the null operands.
     */
    BExpressionNode optimize()
	{
	child=child.optimize();
	return this;
	}
    }
