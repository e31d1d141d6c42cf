package orchestra2.parser;

/**
 * Sine of the child value, which is taken in radians.
 */
final class SinNode extends Function1Node
    {
    SinNode(ExpressionNode child)
	{
	super(child);
	}

    public double evaluate()
	{
	// Infinite or NaN arguments give NaN.
	return Math.sin(child.evaluate());
	}

    public String toString()
	{
	return "sin("+child.toString()+")";
	}
    }
