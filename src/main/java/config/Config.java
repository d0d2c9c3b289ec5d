package config;

/**
 * Configuration handed to a ScreenCompat; it holds nothing yet.
 */
public final class Config {
}
