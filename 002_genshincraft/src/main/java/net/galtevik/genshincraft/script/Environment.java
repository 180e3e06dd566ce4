/*
 * Holds variable and function providers, consulted in list order, and compiles script text:
 * tokenise, analyse, then build an Expression bound to this environment.
 */
package net.galtevik.genshincraft.script;

import java.util.List;

public class Environment {
    final List<VariableLookupContext> variableProviders;
    final List<FunctionLookupContext> functionProviders;

    public Environment(List<VariableLookupContext> variableProviders, List<FunctionLookupContext> functionProviders) {
        this.variableProviders = variableProviders;
        this.functionProviders = functionProviders;
    }


    public Expression parse(String script) {
        return Analyzer.analyse(ExpressionParser.parseToken(script)).root.create(this);
    }

    /**
     * A syntax error throws during parse; the cast to T is unchecked, so a wrong type fails only
     * at the caller.
     */
    public <T> T eval(String script, Object... args) {
        var expr = parse(script);
        if (expr == null) return null;
        return (T) expr.eval(args);
    }
}
