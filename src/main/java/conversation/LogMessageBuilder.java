/*
 * Seeds a StringBuilder with text for chained appends; null becomes "null".
 */
package conversation;

public final class LogMessageBuilder {
    public static StringBuilder start(String string){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(string);
        return stringBuilder;
    }
}
