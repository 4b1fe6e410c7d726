package app.picker.permission

/**
 * The file engine the photo selector's configuration (config.AppConfig.fileEngine) holds: the
 * picked files are read where the system picker hands them over, by their content address.
 */
class FileEngine
