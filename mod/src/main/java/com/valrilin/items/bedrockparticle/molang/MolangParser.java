/*
 * Compiles a Molang source string into a tree of Expression lambdas by recursive descent over the
 * token list from Lexer. Each parse method consumes tokens through the shared position cursor and
 * returns a closure. Methods further down bind tighter, so 1 + 2 * 3 parses as 1 + (2 * 3). Syntax
 * errors surface at parse time as MolangException, while later evaluation only reads and writes
 * the Scope passed to eval. Each parse call builds a fresh parser for its source string.
 */
package com.valrilin.items.bedrockparticle.molang;

import com.valrilin.items.bedrockparticle.molang.Lexer.Token;
import com.valrilin.items.bedrockparticle.molang.Lexer.TokenType;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a Molang expression string into an {@link Expression} tree. The grammar handles
 * a subset of Molang: assignments, ternaries, short-circuit logic, comparison, arithmetic,
 * function calls, and dotted variable names.
 */
public final class MolangParser {

    private final List<Token> tokens;
    /**
     * Index of the next unread token; advance moves it forward and parseAssignment can rewind it.
     */
    private int position;

    private MolangParser(List<Token> tokens) {
        this.tokens = tokens;
    }

    /**
     * Parses an expression source string. Empty/blank input parses as the constant 0.
     *
     * @throws MolangException if the expression is malformed
     */
    public static Expression parse(String source) {
        if (source == null || source.isBlank()) {
            // Blank input returns the shared ZERO, so an empty string in JSON evaluates to 0.
            return Expression.ZERO;
        }
        MolangParser parser = new MolangParser(new Lexer(source).tokenize());
        Expression expr = parser.parseSequence();
        // Requiring EOF rejects leftover tokens that no rule consumed, such as the ')' in "1)".
        parser.expect(TokenType.EOF);
        return expr;
    }

    // ------------------------------------------------------------------
    // Grammar (recursive descent, lowest precedence first)
    // ------------------------------------------------------------------

    /** expr_seq := assignment (';' assignment)* [';'] */
    private Expression parseSequence() {
        List<Expression> elements = new ArrayList<>();
        // A sequence like "v.a = 2; v.a * 3" evaluates every statement in order against the same
        // scope and yields the last value, 6 here.
        elements.add(parseAssignment());
        while (check(TokenType.SEMICOLON)) {
            advance();
            if (check(TokenType.EOF)) {
                break; // allow trailing ';'
            }
            elements.add(parseAssignment());
        }
        if (elements.size() == 1) {
            return elements.get(0);
        }
        List<Expression> sequence = List.copyOf(elements);
        return scope -> {
            double result = 0;
            for (Expression expr : sequence) {
                result = expr.eval(scope);
            }
            return result;
        };
    }

    /** assignment := name '=' ternary | ternary */
    private Expression parseAssignment() {
        // The name is parsed speculatively. If no '=' follows, position is rewound so the same
        // tokens are reparsed as an ordinary expression, as in "v.a + 1".
        int saved = position;
        if (check(TokenType.IDENTIFIER)) {
            String name = parseName();
            if (name != null && check(TokenType.ASSIGN)) {
                advance();
                Expression value = parseTernary();
                // Writes the scope on every eval and yields the stored value, so "v.a = 3" as the
                // last statement gives 3. The right side is a ternary, so chained assignments are
                // not accepted.
                return scope -> {
                    double v = value.eval(scope);
                    scope.set(name, v);
                    return v;
                };
            }
        }
        position = saved;
        return parseTernary();
    }

    /** Parses a qualified name like {@code q.a.b.c} into "q.a.b.c", or null if not a name. */
    private String parseName() {
        // Only called when the current token is an IDENTIFIER, so this advance always consumes a
        // name.
        StringBuilder sb = new StringBuilder(advance().text());
        while (check(TokenType.DOT)) {
            advance();
            if (!check(TokenType.IDENTIFIER)) {
                // Returning null on a trailing dot lets parseAssignment rewind instead of failing
                // here.
                return null;
            }
            sb.append('.').append(advance().text());
        }
        return sb.toString();
    }

    /** ternary := or ( '?' ternary ':' ternary )? */
    private Expression parseTernary() {
        Expression condition = parseOr();
        if (!check(TokenType.QUESTION)) {
            return condition;
        }
        advance();
        // Both branches recurse into parseTernary, so a ? b : c ? d : e groups as a ? b : (c ? d :
        // e).
        Expression whenTrue = parseTernary();
        expect(TokenType.COLON);
        Expression whenFalse = parseTernary();
        // Only the chosen branch is evaluated, so an assignment in the other branch never runs.
        return scope -> condition.eval(scope) != 0 ? whenTrue.eval(scope) : whenFalse.eval(scope);
    }

    /** or := and ( '||' and )* */
    private Expression parseOr() {
        Expression left = parseAnd();
        while (check(TokenType.OR)) {
            advance();
            Expression right = parseAnd();
            // left is copied into a fresh local because a lambda can capture only effectively
            // final variables. Rewrapping left on each pass makes the operator left-associative.
            Expression l = left;
            // Java || skips the right side when the left is nonzero; the result is normalized to 1
            // or 0.
            left = scope -> (l.eval(scope) != 0 || right.eval(scope) != 0) ? 1 : 0;
        }
        return left;
    }

    /** and := equality ( '&&' equality )* */
    private Expression parseAnd() {
        Expression left = parseEquality();
        while (check(TokenType.AND)) {
            advance();
            Expression right = parseEquality();
            Expression l = left;
            left = scope -> (l.eval(scope) != 0 && right.eval(scope) != 0) ? 1 : 0;
        }
        return left;
    }

    /** equality := comparison ( ('=='|'!=') comparison )* */
    private Expression parseEquality() {
        Expression left = parseComparison();
        while (check(TokenType.EQ) || check(TokenType.NE)) {
            // Equality is exact double comparison, so 0.1 + 0.2 == 0.3 evaluates to 0.
            boolean equal = check(TokenType.EQ);
            advance();
            Expression right = parseComparison();
            Expression l = left;
            left = scope -> {
                double lv = l.eval(scope);
                double rv = right.eval(scope);
                return (equal ? lv == rv : lv != rv) ? 1 : 0;
            };
        }
        return left;
    }

    /** comparison := additive ( ('<'|'<='|'>'|'>=') additive )* */
    private Expression parseComparison() {
        Expression left = parseAdditive();
        while (check(TokenType.LT) || check(TokenType.LE)
                || check(TokenType.GT) || check(TokenType.GE)) {
            // The operator is captured once at parse time, and the switch inside the lambda picks
            // the comparison.
            TokenType op = advance().type();
            Expression right = parseAdditive();
            Expression l = left;
            left = scope -> {
                double lv = l.eval(scope);
                double rv = right.eval(scope);
                boolean result = switch (op) {
                    case LT -> lv < rv;
                    case LE -> lv <= rv;
                    case GT -> lv > rv;
                    case GE -> lv >= rv;
                    default -> throw new IllegalStateException();
                };
                return result ? 1 : 0;
            };
        }
        return left;
    }

    /** additive := multiplicative ( ('+'|'-') multiplicative )* */
    private Expression parseAdditive() {
        Expression left = parseMultiplicative();
        while (check(TokenType.PLUS) || check(TokenType.MINUS)) {
            boolean plus = check(TokenType.PLUS);
            advance();
            Expression right = parseMultiplicative();
            Expression l = left;
            // Wrapping left on each pass makes 8 - 3 - 2 evaluate as (8 - 3) - 2 = 3.
            left = plus
                    ? scope -> l.eval(scope) + right.eval(scope)
                    : scope -> l.eval(scope) - right.eval(scope);
        }
        return left;
    }

    /** multiplicative := unary ( ('*'|'/') unary )* */
    private Expression parseMultiplicative() {
        Expression left = parseUnary();
        while (check(TokenType.STAR) || check(TokenType.SLASH)) {
            boolean mul = check(TokenType.STAR);
            advance();
            Expression right = parseUnary();
            Expression l = left;
            left = mul
                    ? scope -> l.eval(scope) * right.eval(scope)
                    : scope -> l.eval(scope) / right.eval(scope);
        }
        return left;
    }

    /** unary := ('-' | '!') unary | primary */
    private Expression parseUnary() {
        // Prefix operators recurse, so "--2" is 2 and "!!5" is 1. They bind tighter than '*', so
        // -2 * 3 negates 2 first.
        if (check(TokenType.MINUS)) {
            advance();
            Expression operand = parseUnary();
            return scope -> -operand.eval(scope);
        }
        if (check(TokenType.NOT)) {
            advance();
            Expression operand = parseUnary();
            return scope -> operand.eval(scope) == 0 ? 1 : 0;
        }
        return parsePrimary();
    }

    /** primary := NUMBER | '(' ternary ')' | IDENT ( '.' IDENT )* ( '(' args ')' )? */
    private Expression parsePrimary() {
        if (check(TokenType.NUMBER)) {
            return Expression.constant(advance().number());
        }
        if (check(TokenType.LPAREN)) {
            advance();
            Expression inner = parseTernary();
            expect(TokenType.RPAREN);
            return inner;
        }
        if (check(TokenType.IDENTIFIER)) {
            return parseVariableOrCall();
        }
        throw new MolangException("Unexpected token " + peek().type() + " at position " + position);
    }

    private Expression parseVariableOrCall() {
        StringBuilder name = new StringBuilder(advance().text());
        while (check(TokenType.DOT)) {
            advance();
            // Unlike parseName, a dot here must be followed by an identifier or parsing fails.
            Token part = expect(TokenType.IDENTIFIER);
            name.append('.').append(part.text());
        }

        String qualified = name.toString();

        if (check(TokenType.LPAREN)) {
            advance();
            List<Expression> args = new ArrayList<>();
            if (!check(TokenType.RPAREN)) {
                args.add(parseTernary());
                while (check(TokenType.COMMA)) {
                    advance();
                    args.add(parseTernary());
                }
            }
            expect(TokenType.RPAREN);
            // Resolved once at parse time, so an unknown function name fails immediately rather
            // than at eval.
            MolangFunctions.Function2 fn = MolangFunctions.find(qualified);
            if (fn == null) {
                throw new MolangException("Unknown Molang function: " + qualified);
            }
            List<Expression> arguments = List.copyOf(args);
            return scope -> fn.apply(scope, arguments);
        }

        // true and false match only as whole names after the dotted parts are joined, and become 1
        // and 0.
        if ("true".equals(qualified)) {
            return Expression.constant(1);
        }
        if ("false".equals(qualified)) {
            return Expression.constant(0);
        }
        // Any other name reads its value from the scope at eval time, or 0 if it is unset.
        return scope -> scope.get(qualified);
    }

    // ------------------------------------------------------------------
    // Token cursor
    // ------------------------------------------------------------------

    private Token peek() {
        return tokens.get(position);
    }

    private boolean check(TokenType type) {
        return peek().type() == type;
    }

    private Token advance() {
        return tokens.get(position++);
    }

    private Token expect(TokenType type) {
        if (!check(type)) {
            throw new MolangException("Expected " + type + " but found " + peek().type()
                    + " at position " + position);
        }
        return advance();
    }
}
