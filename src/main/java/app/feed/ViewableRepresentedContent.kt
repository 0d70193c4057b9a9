package app.feed

interface ViewableRepresentedContent
