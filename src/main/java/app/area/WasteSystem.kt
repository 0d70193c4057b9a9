package app.area

typealias WasteSystem = DorvaRaSystem
