package app.feed

interface Permission
