package base

/**
 * The base of the app's stored value objects (UserVO, UploadResultVO).
 */
open class BaseBean
