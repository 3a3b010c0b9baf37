package app.ui

/** The bullet-list text builder is the bullet span, which builds its bulleted text itself. */
typealias BulletSpanBuilder = MonkeyBulletSpan
