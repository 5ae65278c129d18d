/*
 * Has no fields, so a parsed config answer keeps no values.
 */
package com.cw.tempmail.bean

class ConfigVO
