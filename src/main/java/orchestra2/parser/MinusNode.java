/*
 * Subtraction node; Function2Node.optimize folds it into one number when both operands are
 * constant, and toString always parenthesizes the pair.
 */
package orchestra2.parser;

/**
 * Left operand less the right one.
 */
final class MinusNode extends Function2Node
    {
    MinusNode(ExpressionNode left, ExpressionNode right)
	{
	super(left,right);
	}

    public double evaluate()
	{
	return left.evaluate()-right.evaluate();
	}

    public String toString()
	{
	return "("+left.toString()+"-"+right.toString()+")";
	}
    }
