/*
 * Contract for numeric expression tree nodes: evaluation, dependency propagation to memory nodes,
 * constancy, and optimization that returns a possibly replaced node the caller must store.
 */
package orchestra2.parser;

public abstract class ExpressionNode
    {
    public abstract double evaluate();
    public abstract void setDependentMemoryNode(MemoryNode m);
    public abstract boolean constant();
    public abstract ExpressionNode optimize();

    public abstract String toString();
    }
