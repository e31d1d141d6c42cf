package orchestra2.parser;

/**
 * Base of two-operand operators; optimize folds the node into a number when both optimized
 * operands are constant.
 */
abstract class Function2Node extends ExpressionNode
    {
    ExpressionNode left;
    ExpressionNode right;

    Function2Node(ExpressionNode left, ExpressionNode right)
	{
	this.left=left;
	this.right=right;
	}

    public void setDependentMemoryNode(MemoryNode mem)
	{
	left.setDependentMemoryNode(mem);
	right.setDependentMemoryNode(mem);
	}

    public boolean constant()
	{
	return left.constant()&&right.constant();
	}

    public ExpressionNode optimize()
        {
	// Operands are optimized first, so constant subtrees fold from the bottom up. For example,
	// 1+2*3 becomes the single number 7 in one pass.
	left=left.optimize();
	right=right.optimize();
	if(constant())
	    return NumberNode.createNumberNode(evaluate());
	else
	    return this;
        }
    }
