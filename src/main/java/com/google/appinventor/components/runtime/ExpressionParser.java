/*
 * Evaluates an arithmetic expression string to a double by recursive descent. parse reads the
 * first character and starts parseAddSub, which handles + and -; parseMulDiv handles * and /;
 * parseFactor handles unary signs, parentheses, numbers, named functions and ^. All methods share
 * the cursor pos and the character current, which advance moves forward and consume matches after
 * skipping spaces. Trigonometric functions take and return degrees, and input that is left over or
 * not recognised raises RuntimeException.
 */
package com.google.appinventor.components.runtime;

public final class ExpressionParser{
    final String input;
    /**
     * Character at pos, or -1 once pos is past the end of input.
     */
    int current;
    int pos;

    public ExpressionParser(String expr){
        input = expr;
        // Starts before the first character so that the first advance lands on index 0.
        pos = -1;
    }
    void advance(){
        if(++pos < input.length()){
            current = input.charAt(pos);
        }else{
            current = -1;
        }
    }
    /**
     * Skips spaces before comparing, so spaces may come before any token; it moves past the
     * character and returns true only on a match.
     */
    boolean consume(int eatenChar){
        while(current == ' '){
            advance();
        }
        if(current == eatenChar){
            advance();
            return true;
        }
        return false;
    }
    public double parse(){
        advance();
        double x = parseAddSub();
        // Characters that no rule consumed end up here, such as the ')' in "2)": after reading 2,
        // pos is 1, which is less than the length of 2.
        if(pos < input.length()){
            throw new RuntimeException("未知字符: " + (char) current);
        }
        return x;
    }
    /**
     * Looping left to right makes subtraction left-associative: "8-3-2" is (8-3)-2 = 3.
     */
    double parseAddSub(){
        double x = parseMulDiv();
        while (true) {
            if(consume('+')){
                x += parseMulDiv();
            }else if(consume('-')){
                x -= parseMulDiv();
            }else{
                return x;
            }
        }
    }
    /**
     * Division is left-associative in the same way: "8/4/2" is (8/4)/2 = 1.
     */
    double parseMulDiv(){
        double x = parseFactor();
        while (true) {
            if(consume('*')){
                x *= parseFactor();
            }else if(consume('/')){
                x /= parseFactor();
            }else{
                return x;
            }
        }
    }
    double parseFactor(){
        double x;
        // The unary sign wraps a whole inner factor, including its ^, so "-2^2" gives -(2^2) = -4.
        if(consume('+')){
            x = parseFactor();
        }else if(consume('-')){
            x = -parseFactor();
        }else{
            // Earlier consume calls have already skipped spaces, so startPos marks the first
            // character of a number or name.
            int startPos = pos;
            if(consume('(')){
                x = parseAddSub();
                // An unclosed parenthesis, such as "(2+3", is rejected.
                if(!consume(')')){
                    throw new RuntimeException("缺少右括号");
                }
            }else if((current >= '0' && current <= '9') || current == '.'){
                // Digits and dots are gathered without checking their order, so text like "1.2.3"
                // is left for Double.parseDouble to reject with NumberFormatException.
                while((current >= '0' && current <= '9') || current == '.'){
                    advance();
                }
                x = Double.parseDouble(input.substring(startPos , pos));
            }else if(current >= 'a' && current <= 'z'){
                // Only lowercase letters form a name, and the function's argument is the next
                // factor: "sqrt 16" and "sqrt(16)" both give 4, while "sqrt16+9" gives 4+9 = 13.
                while (current >= 'a' && current <= 'z') {
                    advance();
                }
                String func = input.substring(startPos, pos);
                x = parseFactor();
                if(func.equals("abs")){
                    x = Math.abs(x);
                }else if(func.equals("sqrt")){
                    x = Math.sqrt(x);
                }else if(func.equals("sin")){
                    // Degrees are converted to radians first, so "sin 30" gives 0.5, within
                    // floating-point rounding.
                    x = Math.sin(Math.toRadians(x));
                }else if(func.equals("cos")){
                    x = Math.cos(Math.toRadians(x));
                }else if(func.equals("tan")){
                    x = Math.tan(Math.toRadians(x));
                }else if(func.equals("asin")){
                    // Inverse functions convert their radian result back to degrees, so "asin 1"
                    // gives 90.
                    x = Math.toDegrees(Math.asin(x));
                }else if(func.equals("acos")){
                    x = Math.toDegrees(Math.acos(x));
                }else if(func.equals("atan")){
                    x = Math.toDegrees(Math.atan(x));
                }else{
                    throw new RuntimeException("未知函数: " + func);
                }
            }else{
                throw new RuntimeException("未知字符: " + (char) current);
            }
            // The exponent is parsed as another factor, so ^ is right-associative: "2^3^2" is
            // 2^(3^2) = 512.
            if(consume('^')){
                x = Math.pow(x, parseFactor());
            }
        }
        return x;
    }

}
