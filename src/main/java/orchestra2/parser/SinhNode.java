package orchestra2.parser;

/**
 * Hyperbolic sine; very large arguments overflow to infinity.
 */
final class SinhNode extends Function1Node
    {
    SinhNode(ExpressionNode child)
	{
	super(child);
	}

    public double evaluate()
	{
	// The sign is kept, so large negative arguments overflow to negative infinity.
	return Math.sinh(child.evaluate());
	}

    public String toString()
	{
	return "sinh("+child.toString()+")";
	}
    }
