/*
 * Contract for writing timestamped log lines, reading them back as text, and closing the store.
 */
package logs;

/**
 * A store of timed log lines that can be read back as text and closed.
 */
public interface LogStore {
    void writeLog(long timestamp, String message);

    String getLogText();

    void closeLog();
}
