/*
 * Multiplication node; Function2Node.optimize folds it into one number when both operands are
 * constant, and toString always parenthesizes the pair.
 */
package orchestra2.parser;

/**
 * Product of the two operands.
 */
final class TimesNode extends Function2Node
    {
    TimesNode(ExpressionNode left, ExpressionNode right)
	{
	super(left,right);
	}

    public double evaluate()
	{
	return left.evaluate()*right.evaluate();
	}

    public String toString()
	{
	return "("+left.toString()+"*"+right.toString()+")";
	}
    }
