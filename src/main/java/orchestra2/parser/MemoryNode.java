/*
 * Caches the value of a variable's defining expression so several references can share one
 * computation. Parser creates one per output variable and bumps nrReferences at each later use,
 * and optimize uses that count to decide between keeping the cache and inlining the child.
 */
package orchestra2.parser;

final class MemoryNode extends ExpressionNode
    {
    boolean needsEvaluation=true;
    double lastValue;
    ExpressionNode child;
    ExpressionNode optimizedNode=null;
    int nrReferences;  // number of references from other nodes

    MemoryNode(ExpressionNode child)
	{
	this.child=child;
	}

    public double evaluate()
        {
	// After the first evaluation the stored value is returned until needsEvaluation is set true
	// again.
	if(needsEvaluation)
	    {
	    lastValue=child.evaluate();
	    needsEvaluation=false;
	    }
        return lastValue;
        }

    public void setDependentMemoryNode(MemoryNode mem)
	{
	child.setDependentMemoryNode(mem);
	// The child gets both the caller's memory node and this one, so dependencies reach every
	// enclosing cache.
	child.setDependentMemoryNode(this);
	}

    public boolean constant()
    	{
	return child.constant();
	}

    public ExpressionNode optimize()
	{
	if(optimizedNode!=null) return optimizedNode;
	child=child.optimize();

	// If the child is constant, it does not need to be evaluated continuosly:
	if(child.constant())
	    {
 	    child=NumberNode.createNumberNode(evaluate());
	    }

	optimizedNode=child;

	// With at most one reference, the child replaces this node directly. With two or more, as in
	// a=b*b, the node stays so b is computed once per evaluation.
	if(nrReferences>1)
	    {
	    optimizedNode=this;
	    return this;
	    }
	else return child;
	}

    public String toString()
	{
	return "M("+child.toString()+")";
	}
    }
