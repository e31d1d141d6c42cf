/*
 * Turns expression strings into ExpressionNode trees by recursive descent and attaches each tree
 * to its output variable. parseSum handles '+' and '-', calling parseTerm for '*' and '/', which
 * calls parseExponent for '^', which calls parseElement for numbers, parentheses, unary minus,
 * named functions, if, max, min, gaus and variables. Deeper levels bind tighter. parseBElement
 * builds the comparison inside if. One tokenizer per expression is passed down, and each method
 * consumes exactly the tokens it recognises. addExpression stores a tree as a MemoryNode on the
 * target Var, which later parses reuse wherever that variable is named.
 */
package orchestra2.parser;

import java.io.Serializable;

import orchestra2.exception.ParserException;
import orchestra2.kernel.VarGroup;

public final class Parser implements Serializable
    {
    VarGroup variables;

    public Parser(VarGroup varGroup)
	{
	this.variables=varGroup;
	}

    public ExpressionNode parse(String expression) throws ParserException
	{
	ParserStringTokenizer tokens;
	tokens=new ParserStringTokenizer(expression.trim());
	ExpressionNode re=parseSum(tokens);
	// Leftover tokens mean only a prefix was understood. For example, "a b" parses a and then
	// fails on b.
	if(tokens.more()==true)
	    {
	    throw new ParserException("Found a redundant:   "+tokens.token()+"   in the expression: "+expression,null);
	    }
	return re;
        }

    public void addExpression(ExpressionString expression) throws ParserException
	{
	// The result name must already exist in the variable group; nothing is created here.
	Var left=variables.get(expression.getResultVariableName());
  	if(left==null)
	    {
	    throw new ParserException("Could not find variable: "+expression.resultVariableName+" when parsing "+expression.expression,null);
	    }
  	left.usedAsParserOutput=true;
	// parse runs before memory is assigned. So in x=x+1, the x on the right resolves to x's
	// earlier MemoryNode, or to the bare Var as an input if x has none yet.
	left.memory=new MemoryNode(parse(expression.getExpression()));
	// Seeds dependency propagation with the variable's own memory node, passing it down through
	// the new tree.
	left.memory.setDependentMemoryNode(left.memory);
	}

    ExpressionNode parseSum(ParserStringTokenizer tokens) throws ParserException
	{
	ExpressionNode re=parseTerm(tokens);
	// Operators are left-associative, so a-b-c builds MinusNode(MinusNode(a,b),c). '+' builds a
	// PlusNode, and any other token accepted by match("+-") builds a MinusNode.
	while((tokens.more()==true)&&(tokens.match("+-")==true))
	    {
	    if(tokens.match("+")==true)
		{
		tokens.consume();
		re=new PlusNode(re,parseTerm(tokens));
		}
	    else
	    	{
		tokens.consume();
    		re=new MinusNode(re,parseTerm(tokens));
    		}
	    }
	return re;
	}

    ExpressionNode parseTerm(ParserStringTokenizer tokens) throws ParserException
	{
	ExpressionNode re=parseExponent(tokens);
	// Same left-to-right loop as parseSum, one level tighter, so a+b*c groups as a+(b*c).
	while((tokens.more()==true)&&(tokens.match("*/")==true))
	    {
	    if(tokens.match("*")==true)
		{
		tokens.consume();
                re=new TimesNode(re,parseExponent(tokens));
		}
	    else
	    	{
		tokens.consume();
                re=new DivideNode(re,parseExponent(tokens));
                }
	    }
	return re;
	}

    ExpressionNode parseExponent(ParserStringTokenizer tokens) throws ParserException
	{
	ExpressionNode re=parseElement(tokens);
  	// The loop makes '^' left-associative, so 2^3^2 becomes (2^3)^2. Both operands come from
  	// parseElement, so -2^2 becomes (-2)^2.
  	while((tokens.more()==true)&&(tokens.match("^")==true))
	    {
	    tokens.consume();
	    re=new PowerNode(re,parseElement(tokens));
	    }
	return re;
	}

    ExpressionNode parseElement(ParserStringTokenizer tokens) throws ParserException
	{
	ExpressionNode re=null;
	BExpressionNode bnode;
	Var var;

	// Handle parentheses within the expression:
	if((tokens.more()==true)&&(tokens.match("(")==true))
	    {
	    // Parentheses restart at parseSum, so any full expression can appear inside, and the
	    // matching ')' must be next afterwards.
	    tokens.consume();
	    re=parseSum(tokens);
	    if((tokens.more() == false)&&(tokens.token == null))
	        {
	        throw new ParserException("')' expected!",tokens);
	        }
	    else
		if(tokens.match(")")==false)
		    {
		    throw new ParserException("')' expected!",tokens);
		    }

	    tokens.consume();
	    return re;
	    }
	// Handle minus within the expression:
	if(tokens.match("-")==true)
	    {
	    tokens.consume();
	    // Unary minus takes only one element, which is why it binds tighter than '^'.
	    re=new UMinNode(parseElement(tokens));
	    return re;
	    }

	// Handle a number within the expression:
	if(tokens.isNumber()==true)
	    {
	    // The number text goes through NumberNode's cache, so equal literals share one node.
	    re=NumberNode.createNumberNode(tokens.token);
	    tokens.consume();
	    return re;
	    }

	// Handle the square root within the expression:
   	if(tokens.equals("sqrt")==true)
	    {
	    tokens.consume();
  	    // Function names take a single element as argument, so sqrt x+1 parses as sqrt(x)+1, while
  	    // sqrt(x+1) works through the parenthesis branch.
  	    re=new SqrtNode(parseElement(tokens));
	    return re;
	    }

	// Handle the natural logarithm within the expression:
   	if(tokens.equals("log")==true)
	    {
	    tokens.consume();
  	    re=new LogNode(parseElement(tokens));
	    return re;
	    }

	// Handle the abs within the expression:
   	if(tokens.equals("abs")==true)
	    {
	    tokens.consume();
  	    re=new AbsNode(parseElement(tokens));
	    return re;
	    }

	// Handle the logarithm base 10 within the expression:
   	if(tokens.equals("log10")==true)
	    {
	    tokens.consume();
  	    re=new Log10Node(parseElement(tokens));
	    return re;
	    }

	// Handle the exp within the expression:
   	if(tokens.equals("exp")==true)
	    {
	    tokens.consume();
  	    re=new ExpNode(parseElement(tokens));
	    return re;
	    }

	// Handle the sin within the expression:
   	if(tokens.equals("sin")==true)
	    {
	    tokens.consume();
  	    re=new SinNode(parseElement(tokens));
	    return re;
	    }

	// Handle the cos within the expression:
   	if(tokens.equals("cos")==true)
	    {
	    tokens.consume();
  	    re=new CosNode(parseElement(tokens));
	    return re;
	    }

	// Handle the tan within the expression:
   	if(tokens.equals("tan")==true)
	    {
	    tokens.consume();
  	    re=new TanNode(parseElement(tokens));
	    return re;
	    }

	// Handle the sinh within the expression:
   	if(tokens.equals("sinh")==true)
	    {
	    tokens.consume();
  	    re=new SinhNode(parseElement(tokens));
	    return re;
	    }

	// Handle the cosh within the expression:
   	if(tokens.equals("cosh")==true)
	    {
	    tokens.consume();
  	    re=new CoshNode(parseElement(tokens));
	    return re;
	    }

	// Handle the tanh within the expression:
   	if(tokens.equals("tanh")==true)
	    {
	    tokens.consume();
  	    re=new TanhNode(parseElement(tokens));
	    return re;
	    }

	// Handle the atan within the expression:
   	if(tokens.equals("atan")==true)
	    {
	    tokens.consume();
  	    re=new ATanNode(parseElement(tokens));
	    return re;
	    }

 	// Handle the print within the expression:
	if(tokens.equals("print")==true)
	    {
	    tokens.consume();
	    re=new PrintNode(parseElement(tokens));
	    return re;
	    }
   	// Handle the if within the expression:
   	if(tokens.equals("if")==true)
	    {
	    // The expected form is if(condition,then,else): a boolean element, then two full sums,
	    // with each separator checked in turn.
	    tokens.consume();
	    if(tokens.match("(")==true)
		{
		tokens.consume();
		bnode=parseBElement(tokens);
		if(tokens.match(",")==true)
		    {
		    tokens.consume();
  		    re=parseSum(tokens);
		    if(tokens.match(",")==true)
			{
	    		tokens.consume();
        		ExpressionNode re2=parseSum(tokens);
			if(tokens.match(")")==true)
			    {
			    tokens.consume();
			    // The condition comes from parseBElement, so a bare number or variable there fails
			    // with a comparison error.
			    re=new IfNode(bnode,re,re2);
			    return re;
			    }
			else
			    {throw new ParserException("')' expected!",tokens);}
			}
    		    else
			{throw new ParserException("',' expected!",tokens);}
		    }
		else
        	    {throw new ParserException("',' expected!",tokens);}
                }
	    else
    		{throw new ParserException("'(' expected!",tokens);}
            }


 	// Handle the max within the expression:
   	if(tokens.equals("max")==true)
	    {
	    tokens.consume();
	    if(tokens.match("(")==true)
		{
		tokens.consume();
		// max, min and gaus share the form name(sum,sum) and differ only in the node they build.
		re=parseSum(tokens);
		if(tokens.match(",")==true)
		    {
		    tokens.consume();
        	    ExpressionNode re2=parseSum(tokens);
        	    if(tokens.match(")")==true)
        		{
		        tokens.consume();
    			re=new MaxNode(re,re2);
			    return re;
			    }
			else
			    {throw new ParserException("')' expected!",tokens);}
			}
    		    else
			{throw new ParserException("',' expected!",tokens);}
                    }
	    else
            	{throw new ParserException("'(' expected!",tokens);}
		}

 	// Handle the min within the expression:
   	if(tokens.equals("min")==true)
	    {
	    tokens.consume();
	    if(tokens.match("(")==true)
		{
                tokens.consume();
                re=parseSum(tokens);
                if(tokens.match(",")==true)
                    {
                    tokens.consume();
        	    ExpressionNode re2=parseSum(tokens);
        	    if(tokens.match(")")==true)
        		{
        		tokens.consume();
	                re=new MinimumNode(re,re2);
		        return re;
			}
			else
	      		    {throw new ParserException("')' expected!",tokens);}
                        }
                    else
			{throw new ParserException("',' expected!",tokens);}
		    }
		else
		    {throw new ParserException("'(' expected!",tokens);}
                }

 	// Handle the gaus within the expression:
   	if(tokens.equals("gaus")==true)
	    {
	    tokens.consume();
	    if(tokens.match("(")==true)
		{
                tokens.consume();
                re=parseSum(tokens);
                if(tokens.match(",")==true)
                    {
                    tokens.consume();
        	    ExpressionNode re2=parseSum(tokens);
        	    if(tokens.match(")")==true)
        		{
        		tokens.consume();
	                re=new GausNode(re,re2);
		        return re;
			}
			else
	      		    {throw new ParserException("')' expected!",tokens);}
                        }
                    else
			{throw new ParserException("',' expected!",tokens);}
		    }
		else
		    {throw new ParserException("'(' expected!",tokens);}
                }

	// Parse variables within the expression:
	var=tokens.isVariable(variables);
	// A variable without its own expression is returned itself as a leaf and marked as an input.
	// One that has an expression yields its shared MemoryNode instead.
	if(var!=null)
	    {
	    tokens.consume();
	    if(var.memory==null)
		{
		var.usedAsParserInput=true;
		return var;
		}
	    else
		{
		// The count feeds MemoryNode.optimize: one reference inlines the tree, while two or more
		// keep the cache.
		var.memory.nrReferences++;
	    	return var.memory; // insert pointer to MemoryNode
		}
	    }

	// Reached when no branch above matched, for example on an operator where a value should start.
	throw new ParserException("Variable or number expected but found: '"+tokens.token+"'",tokens);
	}

    BExpressionNode parseBElement(ParserStringTokenizer tokens) throws ParserException
	{
	BExpressionNode re=null;

	// check for parentheses within the expression:
	if(tokens.match("(")==true)
	    {
	    tokens.consume();
	    re=parseBElement(tokens);
	    if(tokens.match(")")==false)
		{
		throw new ParserException("')' expected!",tokens);
		}
	    tokens.consume();
	    return re;
	    }
	// check for not opearator:
	if(tokens.match("!")==true)
	    {
	    tokens.consume();
	    re=new Not(parseBElement(tokens));
	    return re;
	    }
	// Past '(' and '!', a comparison must follow: a sum, an operator, then another sum.
	ExpressionNode n1=parseSum(tokens);
	// check for boolean less than:
	if(tokens.match("<")==true)
	    {
	    tokens.consume();
	    // '<' followed by '=' gives less-or-equal; otherwise the '<' alone gives strict less-than.
	    if(tokens.match("=")==true)
		{
		tokens.consume();
		return new LENode(n1,parseSum(tokens));
		}
	    else
		{
		return new LTNode(n1,parseSum(tokens));
		}
	    }
	// check for boolean greater than:
	if(tokens.match(">")==true)
	    {
	    tokens.consume();
	    if(tokens.match("=")==true)
		{
		tokens.consume();
		return new GENode(n1,parseSum(tokens));
		}
	    else
		{
		return new GTNode(n1,parseSum(tokens));
		}
	    }
	// check for equal to operator:
	if(tokens.match("=")==true)
	    {
	    tokens.consume();
	    // Equality needs two '=' tokens in a row. A single '=' is consumed and then falls through
	    // to the exception below.
	    if(tokens.match("=")==true)
		{
		tokens.consume();
		return new EQNode(n1,parseSum(tokens));
		}
	    }

	// Reached when the first sum is followed by no comparison operator, as in if(a,1,2).
	throw new ParserException("'<', '>' or '==' expected!",tokens);
	}
    }
