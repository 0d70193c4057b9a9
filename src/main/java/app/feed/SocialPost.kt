package app.feed

interface SocialPost
