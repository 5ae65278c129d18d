/*
 * Has no fields, so sendMail's answer is parsed and its content dropped.
 */
package com.cw.tempmail.bean

class SendResultVO
