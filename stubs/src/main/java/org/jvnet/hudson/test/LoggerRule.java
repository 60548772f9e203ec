// Stand-in for the host's test harness: captures the records of chosen loggers while a test runs.
package org.jvnet.hudson.test;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.rules.ExternalResource;

public class LoggerRule extends ExternalResource {
    private final List<Logger> loggers = new ArrayList<>();
    private final Deque<LogRecord> records = new ArrayDeque<>();
    private int capacity;
    private final Handler handler = new Handler() {
        @Override
        public synchronized void publish(LogRecord record) {
            records.addLast(record);
            while (records.size() > capacity) {
                records.removeFirst();
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    public LoggerRule record(Class<?> c, Level level) {
        Logger logger = Logger.getLogger(c.getName());
        logger.setLevel(level);
        loggers.add(logger);
        return this;
    }

    /**
     * Keeps the last n records.
     */
    public LoggerRule capture(int n) {
        capacity = n;
        return this;
    }

    public List<LogRecord> getRecords() {
        return new ArrayList<>(records);
    }

    @Override
    protected void before() {
        loggers.forEach(l -> l.addHandler(handler));
    }

    @Override
    protected void after() {
        // Handlers are removed but the levels set by record stay, whereas the real rule puts each
        // logger's former level back.
        loggers.forEach(l -> l.removeHandler(handler));
    }
}
