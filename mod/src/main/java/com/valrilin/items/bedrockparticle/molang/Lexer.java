/*
 * Splits a Molang source string into the tokens MolangParser reads. The list always ends with an
 * EOF token, because the parser peeks at the next token without a bounds check.
 */
package com.valrilin.items.bedrockparticle.molang;

import java.util.ArrayList;
import java.util.List;

/**
 * Single use: pos is never reset, so a second tokenize call on the same Lexer returns only an EOF
 * token.
 */
final class Lexer {

    enum TokenType {
        NUMBER, IDENTIFIER, DOT, LPAREN, RPAREN, COMMA, SEMICOLON, QUESTION, COLON, ASSIGN,
        OR, AND, EQ, NE, LT, LE, GT, GE, PLUS, MINUS, STAR, SLASH, NOT, EOF
    }

    /**
     * text is the source slice the token covers; number is meaningful only for NUMBER tokens and
     * is 0 for all others.
     */
    record Token(TokenType type, String text, double number) {
    }

    private final String source;
    /**
     * Index of the next unread character, advanced by every branch of the loop so that it always
     * makes progress.
     */
    private int pos;

    Lexer(String source) {
        this.source = source;
    }

    /** @throws MolangException on a character that starts no token */
    List<Token> tokenize() {
        List<Token> tokens = new ArrayList<>();
        while (pos < source.length()) {
            char c = source.charAt(pos);
            int start = pos;
            // Whitespace only separates tokens and adds nothing to the list.
            if (Character.isWhitespace(c)) {
                pos++;
            } else if (Character.isDigit(c) || (c == '.' && pos + 1 < source.length() && Character.isDigit(source.charAt(pos + 1)))) {
                // Digits and dots are taken greedily, so "1.2.3" becomes one text that parseDouble
                // rejects, raising the MolangException below.
                while (pos < source.length() && (Character.isDigit(source.charAt(pos)) || source.charAt(pos) == '.')) {
                    pos++;
                }
                String text = source.substring(start, pos);
                try {
                    tokens.add(new Token(TokenType.NUMBER, text, Double.parseDouble(text)));
                } catch (NumberFormatException e) {
                    throw new MolangException("Bad number '" + text + "' at " + start);
                }
            } else if (Character.isLetter(c) || c == '_') {
                // After a letter or underscore, letters, digits and underscores continue the name,
                // so "v.x1" lexes as IDENTIFIER, DOT, IDENTIFIER.
                while (pos < source.length() && (Character.isLetterOrDigit(source.charAt(pos)) || source.charAt(pos) == '_')) {
                    pos++;
                }
                tokens.add(new Token(TokenType.IDENTIFIER, source.substring(start, pos), 0));
            } else {
                // Two-character operators are tried first so "<=" becomes LE rather than LT then
                // ASSIGN; at the last character, two is empty and matches no case.
                String two = pos + 1 < source.length() ? source.substring(pos, pos + 2) : "";
                TokenType type = switch (two) {
                    case "||" -> TokenType.OR;
                    case "&&" -> TokenType.AND;
                    case "==" -> TokenType.EQ;
                    case "!=" -> TokenType.NE;
                    case "<=" -> TokenType.LE;
                    case ">=" -> TokenType.GE;
                    default -> null;
                };
                if (type != null) {
                    pos += 2;
                } else {
                    type = switch (c) {
                        case '.' -> TokenType.DOT;
                        case '(' -> TokenType.LPAREN;
                        case ')' -> TokenType.RPAREN;
                        case ',' -> TokenType.COMMA;
                        case ';' -> TokenType.SEMICOLON;
                        case '?' -> TokenType.QUESTION;
                        case ':' -> TokenType.COLON;
                        case '=' -> TokenType.ASSIGN;
                        case '<' -> TokenType.LT;
                        case '>' -> TokenType.GT;
                        case '+' -> TokenType.PLUS;
                        case '-' -> TokenType.MINUS;
                        case '*' -> TokenType.STAR;
                        case '/' -> TokenType.SLASH;
                        case '!' -> TokenType.NOT;
                        default -> throw new MolangException("Unexpected character '" + c + "' at " + start);
                    };
                    pos++;
                }
                // For operators, text is the one or two characters just consumed, since pos has
                // already moved past them.
                tokens.add(new Token(type, source.substring(start, pos), 0));
            }
        }
        // Added even for an empty or all-whitespace source, so the list always holds at least this
        // token.
        tokens.add(new Token(TokenType.EOF, "", 0));
        return tokens;
    }
}
