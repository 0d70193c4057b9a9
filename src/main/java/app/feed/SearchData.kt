package app.feed

interface SearchData
