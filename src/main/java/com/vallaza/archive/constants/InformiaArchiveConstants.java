package com.vallaza.archive.constants;

/**
 * Constants shared by the archive workbench controllers.
 */
public interface InformiaArchiveConstants {
}
