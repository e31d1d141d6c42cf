package orchestra2.kernel;

import java.util.Vector;

/**
 * The parameters between the first '(' and the last ')' of a line, split at the commas outside
 * double quotes, each trimmed and without its surrounding quotes.
 */
public class ParameterList{
	Vector<String> parameters = new Vector<>();

	public ParameterList(String line){
		// A line without ')' throws.
		String text = line.substring(line.indexOf('(')+1,line.lastIndexOf(')'));
		boolean quoted = false;
		int start = 0;
		// i runs up to the length, so the last parameter is taken too; "()" gives one empty
		// parameter.
		for (int i = 0; i<=text.length(); i++){
			if (i==text.length() || (text.charAt(i)==',' && !quoted)){
				String parameter = text.substring(start,i).trim();
				// e.g. f(x, "a,b") gives x and a,b; a lone '"' is kept.
				if (parameter.length()>1 && parameter.startsWith("\"") && parameter.endsWith("\""))
					parameter = parameter.substring(1,parameter.length()-1);
				parameters.add(parameter);
				start = i+1;
			}else if (text.charAt(i)=='"') quoted = !quoted;
		}
	}

	public String get(int i){
		return(parameters.get(i));
	}

	public int size(){
		return(parameters.size());
	}
}
