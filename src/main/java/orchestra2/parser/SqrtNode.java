package orchestra2.parser;

/**
 * Square root; a negative argument gives NaN.
 */
final class SqrtNode extends Function1Node
    {
    SqrtNode(ExpressionNode child)
	{
	super(child);
	}

    public double evaluate()
	{
	// Math.sqrt of -0.0 gives -0.0, not NaN.
	return Math.sqrt(child.evaluate());
	}

    public String toString()
	{
	return "sqrt("+child.toString()+")";
	}
    }
