package orchestra2.parser;

/**
 * Prints its child's value to standard output and returns it. Never constant, so optimize does
 * not fold it away.
 */
final class PrintNode extends Function1Node
    {
    PrintNode(ExpressionNode child)
	{
	super(child);
	}

    public double evaluate()
	{
	double value=child.evaluate();
	// This prints on every evaluation, so the output repeats each time the tree is evaluated.
	System.out.println(value);
	return value;
	}

    public boolean constant()
	{
	return false;
	}

    public String toString()
	{
	return "print("+child.toString()+")";
	}
    }
