package models;

/**
 * The screen that hosts the downloads pages (Downloads).
 */
public interface HostHolder {
}
